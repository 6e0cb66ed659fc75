/*
 * Shared MapStruct settings for mappers that name this interface as their config.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

/**
 * Unmapped target properties pass silently, and builders are disabled, so targets are filled
 * through setters.
 */
@MapperConfig(componentModel = "spring-lazy",
    uses = {ConverterMapperAdapter__1283.class},
    unmappedTargetPolicy = ReportingPolicy.IGNORE,
    builder = @Builder(buildMethod = "build", disableBuilder = true)
)
public interface AutoMapperConfig__1283 {

}
