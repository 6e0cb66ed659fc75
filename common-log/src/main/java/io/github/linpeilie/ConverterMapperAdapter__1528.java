/*
 * Spring component whose only state is an injected Converter; AutoMapperConfig__1528 lists it
 * under uses.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 自定义mapper，用于注入
 *
 */
@Component
public class ConverterMapperAdapter__1528 {

    @Autowired
    private Converter converter;
}
