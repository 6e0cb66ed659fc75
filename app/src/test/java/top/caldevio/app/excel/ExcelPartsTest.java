/*
 * Tests the Excel helpers without a Spring context: writing URL images with
 * ExcelUrlImageConverter, extracting pictures with UnifiedExcelImageImporter, and Row's validGroup
 * handling of errors. Workbooks are built in memory with EasyExcel or POI and read back through
 * POI or the importer, so each check sees the bytes as a spreadsheet reader would.
 */
package top.caldevio.app.excel;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import cn.idev.excel.EasyExcel;
import cn.idev.excel.annotation.ExcelProperty;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockMultipartFile;

import top.caldevio.app.excel.ExcelController.Row;
import top.caldevio.common.excel.annotion.ExcelImageCellFormat;
import top.caldevio.common.excel.converters.ExcelUrlImageConverter;
import top.caldevio.common.excel.image.UnifiedExcelImageImporter;
import top.caldevio.common.excel.image.UnifiedExcelImageImporter.CellImageData;
import top.caldevio.common.excel.image.UnifiedExcelImageImporter.ImageType;

class ExcelPartsTest {

    /**
     * Two image columns fed by the same converter; only the first carries a cell size, so the two
     * anchors in the first test differ in their offsets.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ImageRow {

        @ExcelImageCellFormat(cellWidth = 10, cellHeight = 10)
        @ExcelProperty(value = "sized", converter = ExcelUrlImageConverter.class)
        private String sized;

        @ExcelProperty(value = "plain", converter = ExcelUrlImageConverter.class)
        private String plain;
    }

    /** A 400 wide, 300 high PNG. */
    private static byte[] png() throws Exception {
        // Only the dimensions and the encoded bytes matter: the tests compare picture data byte
        // for byte with this array.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    void urlImageIsPlacedInTheCellSizedByTheAnnotationAndABlankValueLeavesTheCellEmpty(@TempDir Path dir) throws Exception {
        byte[] png = png();
        Path image = Files.write(dir.resolve("a.png"), png);
        // A file: URI, so the converter loads the image from local disk and no network is needed.
        String url = image.toUri().toString();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The second row holds an empty and a blank-only value, and neither may produce a picture.
        EasyExcel.write(out, ImageRow.class).sheet().doWrite(List.of(new ImageRow(url, url), new ImageRow("", " ")));

        // Row 0 is the header, so the first data row is row 1.
        XSSFSheet sheet = new XSSFWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheetAt(0);
        // Every shape on the sheet must be a picture holding exactly the PNG bytes; any other
        // shape fails the cast and so the test.
        List<XSSFClientAnchor> anchors = sheet.getDrawingPatriarch().getShapes().stream()
                .map(shape -> (XSSFPicture) shape)
                .peek(picture -> assertThat(picture.getPictureData().getData()).isEqualTo(png))
                .map(XSSFPicture::getClientAnchor).toList();
        // Offsets are in EMU, converted from points by Units.toEMU; the plain column sits 1 point
        // in from the cell's corner, while the sized column's offsets follow from the annotation's
        // 10 by 10 cell.
        assertThat(anchors).extracting(XSSFClientAnchor::getRow1, XSSFClientAnchor::getCol1,
                        XSSFClientAnchor::getDy1, XSSFClientAnchor::getDx1)
                .containsExactlyInAnyOrder(
                        tuple(1, (short) 0, Units.toEMU(44), Units.toEMU(12)),
                        tuple(1, (short) 1, Units.toEMU(1), Units.toEMU(1)));
        // Row 2 still has both cells, written as empty strings instead of pictures.
        assertThat(sheet.getRow(2).getCell(0).getStringCellValue()).isEmpty();
        assertThat(sheet.getRow(2).getCell(1).getStringCellValue()).isEmpty();
    }

    @Test
    void importerFindsAFloatingPictureAndAWpsCellImageByRow() throws Exception {
        byte[] png = png();
        XSSFWorkbook workbook = new XSSFWorkbook();
        XSSFSheet sheet = workbook.createSheet();
        // Arguments are dx1, dy1, dx2, dy2, col1, row1, col2, row2, so the picture spans from B2
        // to C3 and should be reported under row index 1.
        XSSFClientAnchor anchor = new XSSFClientAnchor(0, 0, 0, 0, 1, 1, 2, 2);
        sheet.createDrawingPatriarch().createPicture(anchor, workbook.addPicture(png, Workbook.PICTURE_TYPE_PNG));
        // Row index 3, column 0 is A4; the DISPIMG formula refers to the image by the name ID_A
        // that cellimages.xml below declares.
        sheet.createRow(3).createCell(0).setCellFormula("_xlfn.DISPIMG(\"ID_A\",1)");
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        workbook.write(plain);

        // WPS keeps cell images in xl/cellimages.xml, its rels and xl/media
        ByteArrayOutputStream wps = new ByteArrayOutputStream();
        // Copies every entry of the POI-written package into a new zip, then adds the three parts,
        // which tie ID_A to rId1 and rId1 to xl/media/wps.png.
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(plain.toByteArray()));
             ZipOutputStream zip = new ZipOutputStream(wps)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                zip.putNextEntry(new ZipEntry(entry.getName()));
                in.transferTo(zip);
            }
            Map<String, byte[]> parts = Map.of(
                    "xl/cellimages.xml", ("<etc:cellImages xmlns:etc=\"http://www.wps.cn/officeDocument/2017/etCustomData\""
                            + " xmlns:xdr=\"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing\""
                            + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
                            + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">"
                            + "<etc:cellImage name=\"ID_A\"><xdr:cNvPr id=\"1\" name=\"ID_A\"/>"
                            + "<a:blip r:embed=\"rId1\"/></etc:cellImage></etc:cellImages>").getBytes(StandardCharsets.UTF_8),
                    "xl/_rels/cellimages.xml.rels", ("<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                            + "<Relationship Id=\"rId1\" Target=\"../media/wps.png\""
                            + " Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/image\"/>"
                            + "</Relationships>").getBytes(StandardCharsets.UTF_8),
                    "xl/media/wps.png", png);
            for (Map.Entry<String, byte[]> part : parts.entrySet()) {
                zip.putNextEntry(new ZipEntry(part.getKey()));
                zip.write(part.getValue());
            }
        }

        File tmp = new File(System.getProperty("java.io.tmpdir"));
        // Counts leftover importer temp files before the call; the same count afterwards shows the
        // importer removed whatever it created.
        int tempFiles = tmp.list((dir, name) -> name.startsWith("excel_import_")).length;
        Map<Integer, List<CellImageData>> images = UnifiedExcelImageImporter.extractAllImages(
                new MockMultipartFile("file", "wps.xlsx", null, wps.toByteArray()));

        assertThat(tmp.list((dir, name) -> name.startsWith("excel_import_"))).hasSize(tempFiles);
        // the cell image sits in the cell of its DISPIMG formula, A4
        assertThat(images).containsOnlyKeys(1, 3);
        // Row index 1 holds the floating picture anchored at B2.
        assertThat(images.get(1)).singleElement().satisfies(image -> {
            assertThat(image.getType()).isEqualTo(ImageType.FLOATING);
            assertThat(image.getCellReference()).isEqualTo("B2");
        });
        assertThat(images.get(3)).singleElement().satisfies(image -> {
            assertThat(image.getType()).isEqualTo(ImageType.EMBEDDED);
            assertThat(image.getCellReference()).isEqualTo("A4");
            // The embedded image reports a MIME type and its raw bytes, both checked against the
            // original PNG.
            assertThat(image.getImageType()).isEqualTo("image/png");
            assertThat(image.getImageData()).isEqualTo(png);
        });
    }

    @Test
    void validGroupAddsOrReplacesErrorsAsCoverSays() {
        // validGroup(false) keeps existing errors and adds the new failure; validGroup() replaces
        // the set with this run's failures.
        Row row = new Row();
        row.setName(" ");
        row.addError("旧");
        row.validGroup(false);
        assertThat(row.getErrors()).containsExactlyInAnyOrder("旧", "名称不能为空");
        row.validGroup();
        assertThat(row.getErrors()).containsExactly("名称不能为空");
        row.setName("甲");
        row.validGroup();
        // Once the name is valid, validGroup() leaves the earlier message in place: a run with no
        // failures does not clear the set.
        assertThat(row.getErrors()).containsExactly("名称不能为空");
    }
}
