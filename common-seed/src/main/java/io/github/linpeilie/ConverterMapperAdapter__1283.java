/*
 * Spring bean that receives a Converter by field injection; the mapper config lists it in uses.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__1283 {

    @Autowired
    private Converter converter;
}
