/*
 * Writes the List returned by an @ExcelExport controller method as an .xlsx attachment instead of
 * a JSON body. It takes the sheet header class from the list's declared element type and names the
 * file after the method. It also registers wrapped text converters so that dates, times, longs and
 * string arrays become text cells.
 */
package top.caldevio.common.excel.core;

import cn.idev.excel.EasyExcel;
import cn.idev.excel.converters.Converter;
import cn.idev.excel.converters.WriteConverterContext;
import cn.idev.excel.enums.CellDataTypeEnum;
import cn.idev.excel.metadata.data.WriteCellData;
import cn.idev.excel.write.builder.ExcelWriterBuilder;

import jakarta.servlet.http.HttpServletResponse;

import java.util.List;
import java.util.stream.Stream;

import org.springframework.core.MethodParameter;
import org.springframework.core.ResolvableType;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodReturnValueHandler;
import org.springframework.web.method.support.ModelAndViewContainer;

import top.caldevio.common.excel.annotion.ExcelExport;
import top.caldevio.common.excel.converters.LocalDateStringConverter;
import top.caldevio.common.excel.converters.LocalDateTimeStringConverter;
import top.caldevio.common.excel.converters.LocalTimeStringConverter;
import top.caldevio.common.excel.converters.LongStringConverter;
import top.caldevio.common.excel.converters.StringArrayConverter;

/**
 * {@link ExcelExport}方法的返回值处理器，将返回的List按元素类的表头写为.xlsx下载，文件名取方法名
 */
public class ExcelExportReturnValueHandler implements HandlerMethodReturnValueHandler {

    @Override
    public boolean supportsReturnType(MethodParameter returnType) {
        return returnType.hasMethodAnnotation(ExcelExport.class);
    }

    @Override
    public void handleReturnValue(Object returnValue, MethodParameter returnType,
                                  ModelAndViewContainer mavContainer, NativeWebRequest webRequest) throws Exception {
        // Marks the request as handled so Spring MVC renders no view after the file is written.
        mavContainer.setRequestHandled(true);
        HttpServletResponse response = webRequest.getNativeResponse(HttpServletResponse.class);
        // The declared return type must be a collection with a concrete element type;
        // List<SysLogVo>, for example, gives SysLogVo as the header class.
        Class<?> head = ResolvableType.forMethodParameter(returnType).asCollection().resolveGeneric(0);
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        // A method named exportLogs downloads as exportLogs.xlsx.
        response.setHeader(HttpHeaders.CONTENT_DISPOSITION,
                ContentDisposition.attachment().filename(returnType.getExecutable().getName() + ".xlsx").build().toString());
        ExcelWriterBuilder writer = EasyExcel.write(response.getOutputStream(), head);
        // Each converter is wrapped by forWrite before it is registered, so the writer finds it by
        // Java type alone.
        Stream.of(LocalDateStringConverter.INSTANCE, LocalTimeStringConverter.INSTANCE, LocalDateTimeStringConverter.INSTANCE,
                        LongStringConverter.INSTANCE, StringArrayConverter.INSTANCE)
                .map(ExcelExportReturnValueHandler::forWrite)
                .forEach(writer::registerConverter);
        // Writes all rows to one default sheet; the cast means the return value must actually be a
        // List.
        writer.sheet().doWrite((List<?>) returnValue);
    }

    /**
     * 写出时按Java类型（不带单元格类型）查找转换器，故将导入用的文本转换器包一层再注册，写出同样的文本单元格
     */
    private static Converter<?> forWrite(Converter<?> converter) {
        // Only the write path is overridden; reading keeps the interface defaults, so the wrapper
        // serves export only.
        return new Converter<Object>() {
            @Override
            public Class<?> supportJavaTypeKey() {
                return converter.supportJavaTypeKey();
            }

            @Override
            public CellDataTypeEnum supportExcelTypeKey() {
                return null;
            }

            @Override
            @SuppressWarnings("unchecked")
            public WriteCellData<?> convertToExcelData(WriteConverterContext<Object> context) throws Exception {
                // Delegates to the wrapped converter, so the cell text matches what that converter
                // would produce itself.
                return ((Converter<Object>) converter).convertToExcelData(context);
            }
        };
    }
}
