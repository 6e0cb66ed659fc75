/*
 * Runs the ExcelController endpoints through MockMvc with a full application context. It checks
 * uploads, the refusal of a non-Stream parameter, and an export read back through the import
 * endpoint. imported sends a request and maps the JSON array in the response onto Row objects, so
 * import results can be compared with ExcelController.ROWS field by field.
 */
package top.caldevio.app.excel;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.idev.excel.EasyExcel;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import top.caldevio.app.excel.ExcelController.Row;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class ExcelTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private ObjectMapper objectMapper;

    /**
     * Does not check the status, so an error response surfaces when its JSON fails to map onto
     * Row[].
     */
    private List<Row> imported(RequestBuilder request) throws Exception {
        return Arrays.asList(objectMapper.readValue(
                mockMvc.perform(request).andReturn().getResponse().getContentAsString(), Row[].class));
    }

    private static MockMultipartFile upload(byte[] workbook) {
        return new MockMultipartFile("file", "rows.xlsx", null, workbook);
    }

    @Test
    void uploadedWorkbookComesInConvertedWithBadRowsMarkedAndBlankRowsSkipped() throws Exception {
        ByteArrayOutputStream workbook = new ByteArrayOutputStream();
        // Headers match Row's @ExcelProperty titles; the middle row is entirely null and the last
        // has a blank-only name.
        EasyExcel.write(workbook).head(List.of(List.of("日期"), List.of("时间"), List.of("日期时间"), List.of("编号"),
                List.of("标签"), List.of("名称"))).sheet().doWrite(Arrays.asList(
                List.of("2024-05-06", "08:30:15", "2024-05-06 08:30:15", "12345678901234567", "a,b", "甲"),
                Arrays.asList(null, null, null, null, null, null),
                List.of("2024-01-01", "09:00", "2024-01-01 09:00:00", "1", "x", " ")));

        List<Row> rows = imported(multipart("/test/excel/import").file(upload(workbook.toByteArray())));

        assertThat(rows).extracting(Row::getLineNum).containsExactly(2, 4);
        // Text cells are converted into LocalDate, LocalTime, LocalDateTime, Long and a String
        // array split at the comma, matching the first fixed row.
        assertThat(rows.get(0)).usingRecursiveComparison().ignoringFields("lineNum")
                .isEqualTo(ExcelController.ROWS.get(0));
        // The blank name fails @NotBlank, yet the row is still returned with its message.
        assertThat(rows.get(1).getErrors()).containsExactly("名称不能为空");
    }

    @Test
    void aParameterThatIsNotAStreamIsRefused() throws Exception {
        // The response body carries the refusal together with the parameter's declared type,
        // java.util.List.
        mockMvc.perform(multipart("/test/excel/import-list").file(upload(new byte[0])))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.errMessage").value("@ExcelStream注解的参数不是Stream类型：java.util.List"));
    }

    @Test
    void exportedWorkbookReadsBackToTheSameRowsAndAnEmptyListGivesTheHeader() throws Exception {
        MockHttpServletResponse response = mockMvc.perform(get("/test/excel/export").param("size", "2"))
                .andReturn().getResponse();
        assertThat(response.getContentType()).isEqualTo("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        assertThat(response.getHeader("Content-Disposition")).isEqualTo("attachment; filename=\"export.xlsx\"");

        // The exported bytes are sent as the raw request body instead of a multipart file, and
        // both rows, including the second row's error messages, read back equal apart from
        // lineNum.
        List<Row> rows = imported(post("/test/excel/import").content(response.getContentAsByteArray()));
        assertThat(rows).usingRecursiveFieldByFieldElementComparatorIgnoringFields("lineNum")
                .containsExactlyElementsOf(ExcelController.ROWS);

        byte[] empty = mockMvc.perform(get("/test/excel/export").param("size", "0")).andReturn()
                .getResponse().getContentAsByteArray();
        // headRowNumber(0) reads the header as data: Row's six titles followed by two more columns
        // at indexes 6 and 7.
        assertThat(EasyExcel.read(new ByteArrayInputStream(empty)).sheet().headRowNumber(0).doReadSync())
                .containsExactly(Map.of(0, "日期", 1, "时间", 2, "日期时间", 3, "编号", 4, "标签", 5, "名称",
                        6, "错误行号", 7, "错误原因"));
    }
}
