/*
 * Shared MapStruct settings that mappers can reference as their config.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

/**
 * Unmapped target properties are silently ignored, and targets are created without builders, so
 * they must be constructible directly.
 */
@MapperConfig(componentModel = "spring-lazy", uses = {ConverterMapperAdapter__1132.class},
        unmappedTargetPolicy = ReportingPolicy.IGNORE,
        builder = @Builder(disableBuilder = true, buildMethod = "build"))
public interface AutoMapperConfig__1132 {
}
