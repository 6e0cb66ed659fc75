/*
 * Spring component, listed as a "uses" class in the shared mapper config, that holds an autowired
 * Converter.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__91 {

    @Autowired
    private Converter converter;
}
