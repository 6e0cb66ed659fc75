/*
 * Shared MapStruct settings: lazy Spring component model, the adapter as a helper, and unmapped
 * target properties ignored.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

/**
 * Builder use is disabled, so targets are built without builders.
 */
@MapperConfig(
    componentModel = "spring-lazy",
    uses = {ConverterMapperAdapter__1256.class},
    unmappedTargetPolicy = ReportingPolicy.IGNORE,
    builder = @Builder(
        buildMethod = "build",
        disableBuilder = true
    )
)
public interface AutoMapperConfig__1256 {

}
