/*
 * Shared MapStruct settings inherited by any mapper that names this interface as its config.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

/**
 * Unmapped target properties are ignored silently, and builders are disabled, so targets are built
 * with constructors and setters.
 */
@MapperConfig(
        componentModel = "spring-lazy",
        uses = { ConverterMapperAdapter__1257.class },
        unmappedTargetPolicy = ReportingPolicy.IGNORE,
        builder = @Builder(buildMethod = "build", disableBuilder = true)
)
public interface AutoMapperConfig__1257 {

}
