/*
 * Spring bean listed by the mapper config, holding an injected Converter.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__1133 {

    @Autowired
    private Converter converter;


}
