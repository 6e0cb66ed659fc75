/*
 * Spring bean that configured mappers use to reach the injected Converter.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__1138 {

    @Autowired
    private Converter converter;

}
