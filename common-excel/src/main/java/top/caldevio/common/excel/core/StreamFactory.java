/*
 * Buffers the rows handed over by a callback-driven reader into a Stream.
 */
package top.caldevio.common.excel.core;

import java.util.function.Consumer;
import java.util.stream.Stream;

import top.caldevio.common.excel.bean.ExcelBaseEntity;

/**
 * 将回调式读取转换为Stream
 */
public final class StreamFactory {

    /**
     * 执行读取，收集回调交出的每一行，返回由这些行组成的Stream
     *
     * @param reader 读取逻辑，每读到一行交给传入的消费者
     */
    public static <T extends ExcelBaseEntity> Stream<T> stream(Consumer<Consumer<T>> reader) {
        Stream.Builder<T> rows = Stream.builder();
        // The builder acts as the row consumer; rows that arrive after build() are rejected, so
        // reading must finish inside accept.
        reader.accept(rows);
        return rows.build();
    }
}
