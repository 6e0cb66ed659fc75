/*
 * Shared MapStruct mapper configuration: it pulls in the adapter class, ignores unmapped target
 * properties, and disables builders.
 */
package io.github.linpeilie;

@org.mapstruct.MapperConfig(componentModel = "spring-lazy", uses = { ConverterMapperAdapter__1262.class }, unmappedTargetPolicy = org.mapstruct.ReportingPolicy.IGNORE, builder = @org.mapstruct.Builder(buildMethod = "build", disableBuilder = true))
public interface AutoMapperConfig__1262 {}
