/*
 * Shared MapStruct settings that any mapper referencing this config inherits, making it a lazily
 * created Spring bean.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

@MapperConfig(
  componentModel = "spring-lazy",
  uses = ConverterMapperAdapter__1106.class,
  unmappedTargetPolicy = ReportingPolicy.IGNORE,
  builder = @Builder(disableBuilder = true, buildMethod = "build")
)
public interface AutoMapperConfig__1106 {}
