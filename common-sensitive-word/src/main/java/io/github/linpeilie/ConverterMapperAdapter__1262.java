/*
 * Spring bean holding a field-injected Converter for mappers that list this adapter.
 */
package io.github.linpeilie;

@org.springframework.stereotype.Component()
public class ConverterMapperAdapter__1262 {

	@org.springframework.beans.factory.annotation.Autowired()
	private Converter converter;
}
