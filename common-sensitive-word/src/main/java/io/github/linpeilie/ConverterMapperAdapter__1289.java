/*
 * Spring bean, used by generated mappers, that holds an injected Converter.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__1289 {

    @Autowired
    private Converter converter;
}
