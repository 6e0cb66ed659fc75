/*
 * Shared MapStruct settings: mappers use the spring-lazy component model and the adapter below,
 * ignore unmapped target properties, and bypass builders.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

@MapperConfig(componentModel = "spring-lazy", uses = {ConverterMapperAdapter__1190.class},
        unmappedTargetPolicy = ReportingPolicy.IGNORE,
        builder = @Builder(buildMethod = "build", disableBuilder = true))
public interface AutoMapperConfig__1190 {

}
