/*
 * Spring bean that MapStruct mappers can use, holding an injected Converter.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__13 {

    @Autowired
    private Converter converter;

}
