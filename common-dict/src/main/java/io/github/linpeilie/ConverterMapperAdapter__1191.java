/*
 * Spring bean holding an injected Converter, which the shared mapper configuration lists so
 * generated mappers can use it.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__1191 {

    @Autowired
    private Converter converter;

}
