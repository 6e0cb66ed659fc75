/*
 * Shared MapStruct settings that mappers referencing this config inherit, making them lazily
 * injected Spring beans with the adapter available as a helper.
 */
package io.github.linpeilie;

import org.mapstruct.Builder;
import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

/**
 * The build method name only takes effect where a mapper turns builders back on.
 */
@MapperConfig(
        // 通过spring注入bean
        componentModel = "spring-lazy",
        uses = {
                ConverterMapperAdapter__1133.class
        },
        // 忽略未匹配的属性
        unmappedTargetPolicy = ReportingPolicy.IGNORE,
        // 默认禁用 builder
        builder = @Builder(disableBuilder = true, buildMethod = "build")
)
public interface AutoMapperConfig__1133 {

}
