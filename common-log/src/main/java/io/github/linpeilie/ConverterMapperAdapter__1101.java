/*
 * Spring bean holding an injected Converter, listed in the mapper config's uses.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__1101 {

    @Autowired
    private Converter converter;

}
