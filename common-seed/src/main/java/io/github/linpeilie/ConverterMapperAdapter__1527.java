/*
 * Spring bean holding an injected Converter; the shared mapper configuration lists it under uses.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__1527 {

    @Autowired
    private Converter converter;
}
