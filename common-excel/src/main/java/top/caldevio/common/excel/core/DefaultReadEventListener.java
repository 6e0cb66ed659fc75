/*
 * Takes each row the Excel reader parses, stamps it with a one-based row number, runs bean
 * validation on it, and stores any violation messages as its errors. It then hands the row to the
 * supplied consumer, so callers see invalid rows with their errors instead of having the read
 * stop.
 */
package top.caldevio.common.excel.core;

import cn.idev.excel.context.AnalysisContext;
import cn.idev.excel.event.AnalysisEventListener;

import jakarta.validation.ConstraintViolation;

import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import top.caldevio.common.core.util.ValidatorUtils;
import top.caldevio.common.excel.bean.ExcelBaseEntity;

/**
 * 默认读取事件监听器，校验每行数据后交给消费者处理
 */
@Slf4j
public class DefaultReadEventListener<T extends ExcelBaseEntity> extends AnalysisEventListener<T> {

    private final Consumer<T> consumer;

    public DefaultReadEventListener(Consumer<T> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void invoke(T t, AnalysisContext analysisContext) {
        // getRowIndex is zero-based, so adding one gives the row number a spreadsheet user sees;
        // index 0 becomes row 1.
        t.setLineNum(analysisContext.readRowHolder().getRowIndex() + 1);
        Set<ConstraintViolation<Object>> violations = ValidatorUtils.validate(t);
        if (!violations.isEmpty()) {
            // 获取所有的消息
            Set<String> messageSet = violations.stream().map(ConstraintViolation::getMessage).collect(Collectors.toSet());
            t.setErrors(messageSet);
        }

        // Every row reaches the consumer, whether or not it has errors.
        consumer.accept(t);
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        log.info("Excel已读取完毕");
    }

}
