/*
 * Shared MapStruct settings: mappers are Spring beans created lazily, may use the adapter bean,
 * silently skip unmapped target properties, and never build targets through builders.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

@MapperConfig(componentModel = "spring-lazy", uses = {
    ConverterMapperAdapter__1191.class}, unmappedTargetPolicy = ReportingPolicy.IGNORE, builder = @Builder(buildMethod = "build", disableBuilder = true))
public interface AutoMapperConfig__1191 {

}
