/*
 * Shared MapStruct settings that mappers using this config inherit, making each a lazily injected
 * Spring bean.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

/**
 * Unmapped target properties are ignored, and targets are created without builder classes.
 */
@MapperConfig(
        componentModel = "spring-lazy",
        uses = ConverterMapperAdapter__1195.class,
        unmappedTargetPolicy = ReportingPolicy.IGNORE,
        builder = @Builder(disableBuilder = true, buildMethod = "build")
)
public interface AutoMapperConfig__1195 {

}
