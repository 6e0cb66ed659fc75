package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

/**
 * 自定义的mapper配置
 *
 */
@MapperConfig(
    uses = ConverterMapperAdapter__1528.class ,
    componentModel = "spring-lazy",
    unmappedTargetPolicy = ReportingPolicy.IGNORE ,
    builder = @Builder( disableBuilder = true, buildMethod = "build")
)
public interface AutoMapperConfig__1528 {
}
