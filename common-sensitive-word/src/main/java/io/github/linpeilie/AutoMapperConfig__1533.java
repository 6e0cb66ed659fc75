/*
 * Shared MapStruct settings: component model "spring-lazy", ConverterMapperAdapter__1533 as a
 * helper, unmapped targets ignored, and builders disabled.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

@MapperConfig(componentModel = "spring-lazy", uses = ConverterMapperAdapter__1533.class,
        unmappedTargetPolicy = ReportingPolicy.IGNORE,
        builder = @Builder(buildMethod = "build", disableBuilder = true))
public interface AutoMapperConfig__1533 {
}
