/*
 * Spring component that holds an injected Converter and is listed in the shared mapper config's
 * uses.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__1533 {
    @Autowired
    private Converter converter;
}
