/*
 * Shared MapStruct settings for generated mappers, registered as Spring beans.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

/**
 * Unmapped target properties are skipped without warnings, and target builders are disabled.
 */
@MapperConfig(componentModel = "spring-lazy",
    uses = {ConverterMapperAdapter__1529.class},
    unmappedTargetPolicy = ReportingPolicy.IGNORE,
    builder = @Builder(buildMethod = "build", disableBuilder = true)
)
public interface AutoMapperConfig__1529 {

}
