/*
 * Shared MapStruct settings: mappers using this config become Spring components and may call
 * ConverterMapperAdapter__13 methods.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

/**
 * Unmapped target properties pass silently, and disableBuilder stops builder use, so buildMethod
 * goes unused.
 */
@MapperConfig(
        componentModel = "spring-lazy",
        uses = {ConverterMapperAdapter__13.class},
        unmappedTargetPolicy = ReportingPolicy.IGNORE,
        builder = @Builder(
                buildMethod = "build",
                disableBuilder = true
        )
)
public interface AutoMapperConfig__13 {
}
