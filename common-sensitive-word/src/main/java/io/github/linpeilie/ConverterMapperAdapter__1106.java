/*
 * Spring bean through which mappers using the config reach the injected Converter.
 */
package io.github.linpeilie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConverterMapperAdapter__1106 {

  @Autowired
  private Converter converter;

}
