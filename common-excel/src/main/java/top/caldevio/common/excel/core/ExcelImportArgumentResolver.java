/*
 * Turns controller parameters marked with ExcelStream into a Stream of parsed rows. It chooses the
 * upload source from the request, gets the row model class from the Stream's generic argument, and
 * checks that the model's superclass is ExcelBaseEntity or a subclass of it. It returns a stream
 * built by StreamFactory whose producer runs an EasyExcel read. That read pushes each row through
 * DefaultReadEventListener to the stream's consumer, so rows carry their validation errors instead
 * of failing the read.
 */
package top.caldevio.common.excel.core;

import cn.hutool.core.lang.Assert;
import cn.idev.excel.EasyExcel;
import cn.idev.excel.read.builder.ExcelReaderBuilder;

import jakarta.servlet.http.HttpServletRequest;

import java.io.InputStream;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.core.MethodParameter;
import org.springframework.core.ResolvableType;
import org.springframework.lang.NonNull;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartRequest;

import top.caldevio.common.core.exception.PlatformException;
import top.caldevio.common.excel.annotion.ExcelStream;
import top.caldevio.common.excel.bean.ExcelBaseEntity;
import top.caldevio.common.excel.converters.LocalDateStringConverter;
import top.caldevio.common.excel.converters.LocalDateTimeStringConverter;
import top.caldevio.common.excel.converters.LocalTimeStringConverter;
import top.caldevio.common.excel.converters.LongStringConverter;
import top.caldevio.common.excel.converters.StringArrayConverter;

/**
 * excel参数解析器，将{@link ExcelStream}注解的{@link java.util.stream.Stream}参数返回为流式结果
 */
@Slf4j
@RequiredArgsConstructor
@Component
public class ExcelImportArgumentResolver implements HandlerMethodArgumentResolver {

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return parameter.hasParameterAnnotation(ExcelStream.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer, @NonNull NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        Class<?> parameterType = parameter.getParameterType();
        // The declared type must be Stream or one of its supertypes, such as Object; a subtype of
        // Stream fails this check.
        if (!parameterType.isAssignableFrom(Stream.class)) {
            throw new PlatformException("@ExcelStream注解的参数不是Stream类型：" + parameterType.getName());
        }

        ExcelStream excelStream = parameter.getParameterAnnotation(ExcelStream.class);
        assert excelStream != null;

        // 1、获取InputStream
        HttpServletRequest request = webRequest.getNativeRequest(HttpServletRequest.class);
        assert request != null;

        InputStream inputStream;
        // A multipart request reads the part named by fileName() and fails with a message if that
        // part is absent. Any other request has its raw body read as the workbook.
        if (request instanceof MultipartRequest) {
            MultipartRequest multipartRequest = (MultipartRequest) request;
            MultipartFile multiFile = multipartRequest.getFile(excelStream.fileName());
            Assert.notNull(multiFile, "请上传文件");
            inputStream = multiFile.getInputStream();
        } else {
            inputStream = request.getInputStream();
        }

        // 2、获取Excel Model类型
        Class<?> excelModelClass = ResolvableType.forMethodParameter(parameter).getGeneric(0).resolve();
        Assert.notNull(excelModelClass, "请指定ExcelModel类型");

        // Only the direct superclass is tested, so the model must extend ExcelBaseEntity or one of
        // its subclasses.
        Class<?> superclass = excelModelClass.getSuperclass();
        if (!ExcelBaseEntity.class.isAssignableFrom(superclass)) {
            throw new PlatformException(excelModelClass.getName() + "的父类不是ExcelBaseEntity");
        }

        // 3、通过StreamFactory将EasyExcel的回调式读取转换为Stream返回
        return StreamFactory.stream(consumer -> {
            ExcelReaderBuilder excelReaderBuilder = EasyExcel.read(inputStream, excelModelClass, new DefaultReadEventListener<>(consumer));

            // These converters apply only to this reader and handle the date, time, Long and
            // String array fields of the model.
            excelReaderBuilder = excelReaderBuilder
                    .registerConverter(LocalDateStringConverter.INSTANCE)
                    .registerConverter(LocalTimeStringConverter.INSTANCE)
                    .registerConverter(LocalDateTimeStringConverter.INSTANCE)
                    .registerConverter(LongStringConverter.INSTANCE)
                    .registerConverter(StringArrayConverter.INSTANCE);

            // The annotation controls whether blank rows are skipped and how many header rows come
            // before the data. Calling sheet() with no argument selects the default sheet, and
            // doRead parses it, calling the listener once for each data row.
            excelReaderBuilder
                    .ignoreEmptyRow(excelStream.ignoreEmptyRow())
                    .sheet()
                    .headRowNumber(excelStream.headRowNumber())
                    .doRead();
        });
    }
}
