/*
 * Shared MapStruct settings that mapper interfaces pick up by referencing this configuration.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

/**
 * Generated mappers become lazily created Spring beans, build targets without builders, and
 * silently ignore unmapped target properties.
 */
@MapperConfig(componentModel = "spring-lazy",
    uses = {ConverterMapperAdapter__1100.class},
    unmappedTargetPolicy = ReportingPolicy.IGNORE,
    builder = @Builder(buildMethod = "build", disableBuilder = true)
)
public interface AutoMapperConfig__1100 {

}
