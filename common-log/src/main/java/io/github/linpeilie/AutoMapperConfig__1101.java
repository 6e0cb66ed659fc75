package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

/**
 * 默认生成的 Mapper 类使用 Spring 管理
 * 并集成 Converter
 * unmappedTargetPolicy = ReportingPolicy.IGNORE，忽略未映射的目标类属性
 * 取消Builder
 */
@MapperConfig(
        componentModel = "spring-lazy",
        uses = ConverterMapperAdapter__1101.class,
        unmappedTargetPolicy = ReportingPolicy.IGNORE,
        builder = @Builder(disableBuilder = true)
)
public interface AutoMapperConfig__1101 {
}
