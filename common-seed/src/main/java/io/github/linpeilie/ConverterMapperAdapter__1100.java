/*
 * Spring bean holding an injected Converter; the mapper configuration lists it among its used
 * classes.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__1100 {

    @Autowired
    private Converter converter;
}
