/*
 * Write-only converter that turns a String field holding an image URL into a cell containing that
 * image. When the field carries ExcelImageCellFormat, the image is first downloaded to measure it,
 * and shrunk in steps until it fits the cell, then centred. Only the resulting margins and the
 * relative indices are used. The bytes are then fetched again and embedded unchanged. A blank
 * value or any failure yields an empty text cell, so the export carries on.
 */
package top.caldevio.common.excel.converters;

import cn.hutool.core.annotation.AnnotationUtil;
import cn.hutool.core.util.StrUtil;
import cn.idev.excel.converters.Converter;
import cn.idev.excel.enums.CellDataTypeEnum;
import cn.idev.excel.metadata.GlobalConfiguration;
import cn.idev.excel.metadata.data.ImageData;
import cn.idev.excel.metadata.data.WriteCellData;
import cn.idev.excel.metadata.property.ExcelContentProperty;
import cn.idev.excel.util.IoUtils;
import cn.idev.excel.util.ListUtils;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import lombok.extern.slf4j.Slf4j;

import top.caldevio.common.excel.annotion.ExcelImageCellFormat;

/**
 * 图片转换器
 *
 */
@Slf4j
public class ExcelUrlImageConverter implements Converter<String> {

    /**
     * Applies to String fields; no read conversion is overridden here.
     */
    @Override
    public Class<?> supportJavaTypeKey() {
        return String.class;
    }

    @Override
    public WriteCellData<?> convertToExcelData(String value, ExcelContentProperty contentProperty, GlobalConfiguration globalConfiguration) {
        // Blank values skip any network access.
        if (StrUtil.isBlank(value)) {
            return new WriteCellData<>("");
        }
        // Without the annotation, margins stay 1 and the image is anchored to its own cell only.
        ExcelImageCellFormat anno = getAnnotation(contentProperty.getField());
        try {
            // A malformed string throws here and ends up in the catch as an empty cell.
            URL url = URI.create(value).toURL();
            int top = 1, left = 1, relativeLastRowIndex = 0, relativeLastColIndex = 0;
            if (anno != null) {
                // ImageIO.read returns null for an unsupported format, so the getWidth call fails
                // and the catch takes over.
                BufferedImage image = ImageIO.read(url);
                double imageWidth = image.getWidth();
                double imageHeight = image.getHeight();
                // Cell sizes are multiplied by 28 to compare with image dimensions; cellHeight 10
                // gives 280.
                int rowLength = anno.cellHeight() * 28;
                int columLength = anno.cellWidth() * 28;
                relativeLastRowIndex = anno.relativeLastRowIndex();
                relativeLastColIndex = anno.relativeLastColIndex();
                // The default size of 0 leaves scaling off, keeping margins at 1.
                if (rowLength > 0 && columLength > 0) {
                    // 按比例缩小图片直到放进单元格，再居中
                    while (true) {
                        // Example with a 280 by 280 cell and a 400x300 image: 320x240, then
                        // 256x192 fits, giving top round(88/2)=44 and left round(24/2)=12.
                        if (imageHeight < rowLength && imageWidth < columLength) {
                            top = Math.toIntExact(Math.round((rowLength - imageHeight) / 2));
                            left = Math.toIntExact(Math.round((columLength - imageWidth) / 2));
                            break;
                        }
                        imageHeight *= 0.8;
                        imageWidth *= 0.8;
                    }
                }
            }
            byte[] bytes;
            // Second download for the raw bytes; try-with-resources closes the stream.
            try (InputStream inputStream = url.openStream()) {
                bytes = IoUtils.toByteArray(inputStream);
            }
            WriteCellData<Void> writeCellData = new WriteCellData<>();
            // EMPTY type makes the cell show only the image, with no text.
            writeCellData.setType(CellDataTypeEnum.EMPTY);
            // 设置图片分布为 前景
            List<ImageData> imageDataList = ListUtils.newArrayList();
            ImageData imageData = new ImageData();
            imageData.setImage(bytes);
            // Top and bottom share one margin and left and right the other, keeping the image
            // centred.
            imageData.setTop(top);
            imageData.setRight(left);
            imageData.setBottom(top);
            imageData.setLeft(left);
            imageData.setRelativeFirstRowIndex(0);
            imageData.setRelativeFirstColumnIndex(0);
            // Relative last indices let the image span further rows and columns than its own cell.
            imageData.setRelativeLastRowIndex(relativeLastRowIndex);
            imageData.setRelativeLastColumnIndex(relativeLastColIndex);
            imageDataList.add(imageData);
            writeCellData.setImageDataList(imageDataList);
            return writeCellData;
        } catch (Exception e) {
            log.error("Failed to convert URL image: {}", value, e);
            return new WriteCellData<>("");
        }
    }

    private ExcelImageCellFormat getAnnotation(Field field) {
        return AnnotationUtil.getAnnotation(field, ExcelImageCellFormat.class);
    }

}
