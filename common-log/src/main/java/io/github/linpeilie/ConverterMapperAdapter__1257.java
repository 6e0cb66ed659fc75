/*
 * Spring bean named in the shared mapper config's uses list; it holds a field-injected Converter.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__1257 {

    @Autowired
    private Converter converter;

}
