/*
 * Shared MapStruct configuration: generated mappers become lazily created Spring beans, use the
 * converter adapter, ignore unmapped target properties and do not use builders.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

@MapperConfig(
    componentModel = "spring-lazy",
    uses = ConverterMapperAdapter__1527.class,
    unmappedTargetPolicy = ReportingPolicy.IGNORE,
    builder = @Builder(buildMethod = "build", disableBuilder = true))
public interface AutoMapperConfig__1527 {}
