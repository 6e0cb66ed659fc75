/*
 * Spring bean holding an injected Converter, which mappers sharing the config can use.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__1190 {

    @Autowired
    private Converter converter;

}
