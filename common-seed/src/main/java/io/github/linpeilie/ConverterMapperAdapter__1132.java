/*
 * Spring-managed component that holds the injected Converter and is listed in the mapper config's
 * uses.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 不用于直接使用
 */
@Component
public class ConverterMapperAdapter__1132 {

    /**
     * Spring sets this field after construction, so it stays null until the bean is wired.
     */
    @Autowired
    private Converter converter;

}
