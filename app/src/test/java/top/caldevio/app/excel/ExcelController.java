/*
 * Exposes import endpoints that take a workbook as @ExcelStream parameters and an export endpoint
 * that turns a returned list into a workbook, sharing the fixed ROWS that the tests compare
 * against.
 */
package top.caldevio.app.excel;

import cn.dev33.satoken.annotation.SaIgnore;
import cn.idev.excel.annotation.ExcelProperty;

import jakarta.validation.constraints.NotBlank;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import top.caldevio.common.excel.annotion.ExcelExport;
import top.caldevio.common.excel.annotion.ExcelStream;
import top.caldevio.common.excel.bean.ExcelBaseEntity;

/**
 * A caller's controller importing with @ExcelStream and exporting with @ExcelExport.
 */
@SaIgnore
@RestController
@RequestMapping("/test/excel")
public class ExcelController {

    /**
     * Expected data for the tests: the first row is what a well-formed upload should yield, and
     * the second carries validation errors so an export round-trip covers the error fields too.
     */
    static final List<Row> ROWS = List.of(
            new Row(LocalDate.of(2024, 5, 6), LocalTime.of(8, 30, 15), LocalDateTime.of(2024, 5, 6, 8, 30, 15),
                    12345678901234567L, new String[]{"a", "b"}, "甲"),
            new Row(LocalDate.of(2023, 12, 31), LocalTime.of(23, 0), LocalDateTime.of(2023, 12, 31, 23, 59, 59),
                    7L, new String[]{"c"}, "乙"));

    static {
        // Wrapped in a HashSet because Set.of is immutable and the errors set may still be added
        // to.
        ROWS.get(1).setErrors(new HashSet<>(Set.of("重复", "超长")));
    }

    @PostMapping("/import")
    public List<Row> importRows(@ExcelStream Stream<Row> rows) {
        // Collects the stream so the rows read from the upload come back as the JSON body.
        return rows.toList();
    }

    @PostMapping("/import-list")
    public int importList(@ExcelStream List<Row> rows) {
        // Declares a List instead of a Stream; the annotation's resolver refuses this parameter
        // with a 400.
        return rows.size();
    }

    @ExcelExport
    @GetMapping("/export")
    public List<Row> export(@RequestParam int size) {
        // size must lie between 0 and 2; 0 exports only the header row.
        return ROWS.subList(0, size);
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @EqualsAndHashCode(callSuper = true)
    public static class Row extends ExcelBaseEntity {

        @ExcelProperty("日期")
        private LocalDate date;

        @ExcelProperty("时间")
        private LocalTime time;

        @ExcelProperty("日期时间")
        private LocalDateTime dateTime;

        @ExcelProperty("编号")
        private Long code;

        @ExcelProperty("标签")
        private String[] tags;

        @NotBlank(message = "名称不能为空")
        @ExcelProperty("名称")
        private String name;
    }
}
