/*
 * Extracts the pictures from an uploaded .xlsx workbook and groups them by 0-based row index. The
 * upload is copied to a temp file, which is read twice: first through POI for pictures in each
 * sheet's drawing layer, then as a plain zip for WPS cell images. For the zip pass,
 * cellimages.xml.rels maps relationship ids to media files and cellimages.xml maps image names to
 * relationship ids. Each worksheet's DISPIMG formulas then give the cell for each named image.
 * Both passes append to one shared map, floating pictures first, and errors in the WPS pass are
 * printed and skipped, so the result keeps whatever was collected.
 */
package top.caldevio.common.excel.image;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFShape;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.SAXReader;
import org.springframework.web.multipart.MultipartFile;

import top.caldevio.common.core.exception.PlatformException;

/**
 * 统一Excel图片导入器，支持浮动图片和WPS表格内嵌图片
 *
 */
@Slf4j
@Deprecated
public class UnifiedExcelImageImporter {

    /**
     * 提取Excel中的所有图片（包括浮动图片和WPS内嵌图片）
     *
     * @param multipartFile 上传的Excel文件
     * @return 图片数据映射，key为行号，value为该行的所有图片
     */
    public static Map<Integer, List<CellImageData>> extractAllImages(MultipartFile multipartFile) {
        // Key is the 0-based row only; there is no sheet index, so pictures on the same row of
        // different sheets share one list.
        Map<Integer, List<CellImageData>> imagesMap = new HashMap<>();

        // 创建临时文件
        File tempFile = null;
        try {
            tempFile = createTempFile(multipartFile);
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            // An upload that cannot be copied to disk is reported as a PlatformException, and
            // nothing else is read.
            throw new PlatformException("读取上传文件失败: " + e.getMessage());
        }
        if (tempFile == null) {
            return imagesMap;
        }

        // The workbook stream and the later ZipFile both read the same temp file, which must
        // therefore still exist until both passes finish.
        try (FileInputStream fis = new FileInputStream(tempFile);
             XSSFWorkbook workbook = new XSSFWorkbook(fis)) {

            // 1. 提取浮动图片（标准Excel图片）
            extractFloatingImages(workbook, imagesMap);

            // 2. 提取WPS内嵌图片（WPS单元格图片）
            extractWpsEmbeddedImages(tempFile, imagesMap);

        } catch (Exception e) {
            // Only failures that escape the floating pass or opening the workbook reach here,
            // because the WPS pass catches its own errors; the finally block still deletes the
            // temp file.
            System.err.println("提取图片时出错: " + e.getMessage());
            throw new PlatformException("提取图片时出错: " + e.getMessage());
        } finally {
            // 删除临时文件
            tempFile.delete();
        }

        return imagesMap;
    }

    /**
     * 创建临时文件
     */
    private static File createTempFile(MultipartFile multipartFile) throws IOException {
        String originalFileName = multipartFile.getOriginalFilename();
        String prefix = "excel_import_";
        String suffix = ".xlsx";

        if (originalFileName != null && originalFileName.contains(".")) {
            // Keeps the upload's extension for the temp file, e.g. "a.b.xlsx" gives ".xlsx"; names
            // without a dot fall back to ".xlsx".
            suffix = originalFileName.substring(originalFileName.lastIndexOf('.'));
        }

        File tempFile = File.createTempFile(prefix, suffix);
        // transferTo writes the uploaded bytes into the temp file, so later reads work from disk
        // rather than from the request.
        multipartFile.transferTo(tempFile);
        return tempFile;
    }

    /**
     * 提取浮动图片（标准Excel图片）
     */
    private static void extractFloatingImages(XSSFWorkbook workbook, Map<Integer, List<CellImageData>> imagesMap) {
        // Every sheet is scanned in index order; a sheet with no drawing yields no floating
        // pictures.
        for (int sheetIndex = 0; sheetIndex < workbook.getNumberOfSheets(); sheetIndex++) {
            XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
            XSSFDrawing drawing = sheet.getDrawingPatriarch();

            if (drawing != null) {
                List<XSSFShape> shapes = drawing.getShapes();

                for (XSSFShape shape : shapes) {
                    // Only picture shapes are taken; other shapes such as charts or text boxes are
                    // passed over.
                    if (shape instanceof XSSFPicture picture) {
                        // 获取图片锚点位置
                        XSSFClientAnchor anchor = picture.getPreferredSize();
                        // Row1 and col1 are the 0-based top-left cell of the anchor, so a picture
                        // spanning B2:D5 is filed under row 1, column 1 ("B2").
                        int rowIndex = anchor.getRow1();
                        int colIndex = anchor.getCol1();

                        // 创建图片数据对象
                        CellImageData imageData = new CellImageData();
                        // Bytes and MIME type come straight from the package part POI attached to
                        // the picture.
                        imageData.setImageData(picture.getPictureData().getData());
                        imageData.setImageType(picture.getPictureData().getMimeType());
                        imageData.setRowIndex(rowIndex);
                        imageData.setColIndex(colIndex);
                        imageData.setType(ImageType.FLOATING);
                        imageData.setImageName("floating_img_" + rowIndex + "_" + colIndex);
                        imageData.setCellReference(getCellReference(rowIndex, colIndex));

                        // 将图片添加到映射中
                        imagesMap.computeIfAbsent(rowIndex, k -> new ArrayList<>()).add(imageData);
                    }
                }
            }
        }
    }

    /**
     * 提取WPS内嵌图片
     */
    private static void extractWpsEmbeddedImages(File excelFile, Map<Integer, List<CellImageData>> imagesMap) {
        try {
            // Opens the temp file again as a zip, because the WPS cell-image parts are read as raw
            // package entries rather than through POI.
            ZipFile zipFile = new ZipFile(excelFile);

            // 检查是否存在cellimages.xml文件（WPS特有）
            ZipEntry cellImagesEntry = zipFile.getEntry("xl/cellimages.xml");
            // Workbooks without xl/cellimages.xml contribute no embedded images, and the map keeps
            // only the floating ones.
            if (cellImagesEntry != null) {
                // 解析cellimages.xml获取图片与单元格的关系
                parseWpsCellImages(zipFile, imagesMap);
            }

            zipFile.close();

        } catch (Exception e) {
            System.err.println("解析WPS内嵌图片失败: " + e.getMessage());
        }
    }

    /**
     * 解析WPS cellimages.xml文件，提取图片与单元格的关系
     */
    private static void parseWpsCellImages(ZipFile zipFile, Map<Integer, List<CellImageData>> imagesMap) {
        // The three steps must run in this order: the sheet scan needs both the relationship map
        // and the image-name map.
        try {
            // 解析cellimages.xml.rels获取图片ID与文件的映射
            Map<String, String> imageRelsMap = parseCellImagesRels(zipFile);

            // 解析cellimages.xml获取图片ID与单元格的映射
            Map<String, WpsImageInfo> wpsImageInfoMap = parseWpsCellImagesXml(zipFile);

            // 解析sheet.xml获取公式与图片ID的映射
            processWpsSheetsForEmbeddedImages(zipFile, wpsImageInfoMap, imageRelsMap, imagesMap);

        } catch (Exception e) {
            System.err.println("解析WPS cellimages.xml失败: " + e.getMessage());
        }
    }

    /**
     * 解析cellimages.xml.rels文件，获取图片ID与文件的映射
     */
    private static Map<String, String> parseCellImagesRels(ZipFile zipFile) throws Exception {
        Map<String, String> relsMap = new HashMap<>();

        ZipEntry relsEntry = zipFile.getEntry("xl/_rels/cellimages.xml.rels");
        if (relsEntry == null) {
            return relsMap;
        }

        try (InputStream is = zipFile.getInputStream(relsEntry)) {
            SAXReader reader = new SAXReader();
            // The reader rejects any document with a DOCTYPE declaration; such a part fails to
            // parse and its exception propagates to the caller.
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = reader.read(is);

            // Each Relationship element pairs an Id such as "rId1" with a Target path relative to
            // xl/.
            List<Element> relationships = doc.getRootElement().elements("Relationship");
            for (Element rel : relationships) {
                String id = rel.attributeValue("Id");
                String target = rel.attributeValue("Target");
                // 提取文件名，例如"../media/xxx.png"中的"xxx.png"
                if (target.startsWith("../media/")) {
                    String imageFileName = target.substring("../media/".length());
                    relsMap.put(id, imageFileName);
                }
            }
        }

        return relsMap;
    }

    /**
     * WPS图片信息类，用于存储单元格图片信息
     */
    private static class WpsImageInfo {
        /**
         * Value of the cellImage name attribute, the same string a DISPIMG formula quotes.
         */
        String imageId;    // 图片ID
        /**
         * Relationship id resolved through the rels map to a media file name.
         */
        String embedRid;   // 关系ID
        /**
         * 0-based cell position; -1 means no usable position was read.
         */
        int row;           // 行号
        int col;           // 列号

        WpsImageInfo(String imageId, String embedRid, int row, int col) {
            this.imageId = imageId;
            this.embedRid = embedRid;
            this.row = row;
            this.col = col;
        }
    }

    /**
     * 解析WPS cellimages.xml文件，获取图片ID与单元格的映射
     */
    private static Map<String, WpsImageInfo> parseWpsCellImagesXml(ZipFile zipFile) throws Exception {
        Map<String, WpsImageInfo> imageInfoMap = new HashMap<>();

        ZipEntry cellImagesEntry = zipFile.getEntry("xl/cellimages.xml");
        if (cellImagesEntry == null) {
            return imageInfoMap;
        }

        try (InputStream is = zipFile.getInputStream(cellImagesEntry)) {
            SAXReader reader = new SAXReader();
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = reader.read(is);

            // 定义命名空间
            Namespace etcNs = new Namespace("etc", "http://www.wps.cn/officeDocument/2017/etCustomData");
            Namespace xdrNs = new Namespace("xdr", "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing");
            Namespace rNs = new Namespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

            // 获取所有cellImage元素
            List<Element> cellImages = doc.getRootElement().elements(new QName("cellImage", etcNs));

            for (Element cellImage : cellImages) {
                String imageId = cellImage.attributeValue("name");
                // The blip element carries the r:embed relationship id; an entry without one is
                // skipped because its picture file cannot be located.
                Element embedElem = cellImage.element(new QName("blip", new Namespace("a", "http://schemas.openxmlformats.org/drawingml/2006/main")));

                if (embedElem == null) {
                    continue;
                }

                // A blip without r:embed stores a null id, which later finds no file in the rels
                // map.
                String embedRid = embedElem.attributeValue(new QName("embed", rNs));

                // 获取单元格位置信息
                Element cNvPrElem = cellImage.element(new QName("cNvPr", xdrNs));
                if (cNvPrElem == null) {
                    continue;
                }

                // 从descr属性中提取单元格引用
                String cellRef = cNvPrElem.attributeValue("descr"); // 例如"B2"
                // The image is placed at its DISPIMG formula's cell, so an entry whose descr is
                // missing or not a cell address is kept too.
                imageInfoMap.put(imageId, new WpsImageInfo(imageId, embedRid, -1, -1));
                if (cellRef != null) {
                    try {
                        // 解析单元格引用为坐标
                        CellReference cellRefObj = new CellReference(cellRef);
                        int row = cellRefObj.getRow();
                        int col = cellRefObj.getCol();

                        // Replaces the -1, -1 entry put above; a later cellImage with the same
                        // name overwrites an earlier one.
                        imageInfoMap.put(imageId, new WpsImageInfo(imageId, embedRid, row, col));
                    } catch (Exception e) {
                        System.err.println("解析单元格引用失败: " + cellRef + ", 错误: " + e.getMessage());
                    }
                }
            }
        }

        return imageInfoMap;
    }

    /**
     * 处理WPS工作表，提取DISPIMG公式引用的图片
     */
    private static void processWpsSheetsForEmbeddedImages(ZipFile zipFile,
                                                          Map<String, WpsImageInfo> wpsImageInfoMap,
                                                          Map<String, String> imageRelsMap,
                                                          Map<Integer, List<CellImageData>> imagesMap) {
        try {
            // 遍历所有sheet
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();

                // 查找sheet文件
                if (entryName.startsWith("xl/worksheets/sheet") && entryName.endsWith(".xml")) {
                    processWpsSingleSheet(zipFile, entry, wpsImageInfoMap, imageRelsMap, imagesMap);
                }
            }

        } catch (Exception e) {
            System.err.println("处理WPS Sheet失败: " + e.getMessage());
        }
    }

    /**
     * 处理单个WPS工作表
     */
    private static void processWpsSingleSheet(ZipFile zipFile, ZipEntry sheetEntry,
                                              Map<String, WpsImageInfo> wpsImageInfoMap,
                                              Map<String, String> imageRelsMap,
                                              Map<Integer, List<CellImageData>> imagesMap) {
        // Each sheet has its own try, so one unparsable sheet does not stop the others.
        try (InputStream is = zipFile.getInputStream(sheetEntry)) {
            SAXReader reader = new SAXReader();
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document sheetDoc = reader.read(is);

            // 获取所有单元格
            List<Element> rows = sheetDoc.getRootElement().element("sheetData").elements("row");

            for (Element rowElem : rows) {
                // Rows carry a 1-based r attribute, e.g. r="3" gives row 2; a row without it
                // throws, and the remaining rows of that sheet are skipped.
                int rowNum = Integer.parseInt(rowElem.attributeValue("r")) - 1; // 转换为0基索引

                List<Element> cells = rowElem.elements("c");
                for (Element cellElem : cells) {
                    String cellRef = cellElem.attributeValue("r");
                    Element fElem = cellElem.element("f");

                    if (fElem != null) {
                        String formula = fElem.getText();
                        // 检查是否是DISPIMG公式
                        if (formula != null && formula.contains("DISPIMG")) {
                            String imageId = extractImageIdFromFormula(formula);
                            // The image is stored at the cell holding this formula. An ID used by
                            // several formulas is added once per formula cell.
                            if (imageId != null && wpsImageInfoMap.containsKey(imageId)) {
                                WpsImageInfo imageInfo = wpsImageInfoMap.get(imageId);
                                extractWpsImageData(zipFile, new WpsImageInfo(imageId, imageInfo.embedRid,
                                        rowNum, new CellReference(cellRef).getCol()), imageRelsMap, imagesMap);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            System.err.println("处理WPS单Sheet失败: " + e.getMessage());
        }
    }

    /**
     * 从DISPIMG公式中提取图片ID
     */
    private static String extractImageIdFromFormula(String formula) {
        // For =DISPIMG("ID_ABC",1), start is the index of "ID_", end is the next quote after it,
        // and the substring is "ID_ABC".
        try {
            // 示例公式: =DISPIMG("ID_XXX",1)
            int start = formula.indexOf("ID_");
            // No "ID_" or no closing quote yields null, and the caller then skips the formula.
            if (start == -1) {
                return null;
            }

            int end = formula.indexOf("\"", start + 3);
            if (end == -1) {
                return null;
            }

            return formula.substring(start, end);

        } catch (Exception e) {
            System.err.println("提取图片ID失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 提取WPS图片数据
     */
    private static void extractWpsImageData(ZipFile zipFile,
                                            WpsImageInfo imageInfo,
                                            Map<String, String> imageRelsMap,
                                            Map<Integer, List<CellImageData>> imagesMap) {
        try {
            // 根据关系ID获取图片文件名
            String imageFileName = imageRelsMap.get(imageInfo.embedRid);
            if (imageFileName == null) {
                return;
            }

            // 构建图片文件路径
            String mediaEntryPath = "xl/media/" + imageFileName;
            ZipEntry mediaEntry = zipFile.getEntry(mediaEntryPath);

            if (mediaEntry == null) {
                return;
            }

            // 读取图片数据
            try (InputStream mediaIs = zipFile.getInputStream(mediaEntry);
                 ByteArrayOutputStream baos = new ByteArrayOutputStream()) {

                // Copies the entry in 1 KB chunks until read returns -1, giving the whole
                // uncompressed picture.
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = mediaIs.read(buffer)) != -1) {
                    baos.write(buffer, 0, bytesRead);
                }

                byte[] imageData = baos.toByteArray();

                // 创建图片数据对象
                CellImageData imageDataObj = new CellImageData();
                imageDataObj.setImageData(imageData);
                imageDataObj.setImageType(getImageTypeFromFileName(imageFileName));
                imageDataObj.setRowIndex(imageInfo.row);
                imageDataObj.setColIndex(imageInfo.col);
                imageDataObj.setType(ImageType.EMBEDDED);
                imageDataObj.setImageName("wps_embedded_" + imageInfo.imageId);
                imageDataObj.setCellReference(getCellReference(imageInfo.row, imageInfo.col));

                // 将图片添加到映射中
                imagesMap.computeIfAbsent(imageInfo.row, k -> new ArrayList<>()).add(imageDataObj);
            }

        } catch (Exception e) {
            System.err.println("提取WPS图片数据失败: " + e.getMessage());
        }
    }

    /**
     * 根据文件名获取图片类型
     */
    private static String getImageTypeFromFileName(String fileName) {
        // The match is case-sensitive, so "image1.PNG" falls through to application/octet-stream.
        if (fileName.endsWith(".png")) {
            return "image/png";
        } else if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (fileName.endsWith(".gif")) {
            return "image/gif";
        } else if (fileName.endsWith(".bmp")) {
            return "image/bmp";
        }
        return "application/octet-stream";
    }

    /**
     * 获取单元格引用字符串
     */
    private static String getCellReference(int rowIndex, int colIndex) {
        // Converts 0-based indexes to an A1 address, e.g. row 1 and column 1 give "B2".
        return CellReference.convertNumToColString(colIndex) + (rowIndex + 1);
    }

    /**
     * 简单的单元格引用类（替代CellReference）
     */
    private static class CellReference {
        private int row;
        private int col;

        /**
         * Letters build the column and digits the row; anything else, such as '$' in "$B$2", is
         * ignored.
         */
        CellReference(String cellRef) {
            // 简单实现，解析"B2"格式为(1,1)
            StringBuilder colPart = new StringBuilder();
            int rowPart = 0;

            for (char c : cellRef.toCharArray()) {
                if (Character.isLetter(c)) {
                    colPart.append(Character.toUpperCase(c));
                } else if (Character.isDigit(c)) {
                    // Digits accumulate in order, so "AB12" gives rowPart 12 and row 11.
                    rowPart = rowPart * 10 + (c - '0');
                }
            }

            this.col = convertColStringToIndex(colPart.toString());
            this.row = rowPart - 1; // 转为0基索引
        }

        int getRow() {
            return row;
        }

        int getCol() {
            return col;
        }

        /**
         * Bijective base 26: "AA" gives 1, then 1*26+1 = 27, minus 1 = 26; an empty string gives
         * -1.
         */
        private static int convertColStringToIndex(String colStr) {
            int result = 0;
            for (int i = 0; i < colStr.length(); i++) {
                result *= 26;
                result += colStr.charAt(i) - 'A' + 1;
            }
            return result - 1; // 转为0基索引
        }

        public static String convertNumToColString(int col) {
            // 简单实现，将0转为"A"，25转为"Z"，26转为"AA"等
            StringBuilder sb = new StringBuilder();
            // Inverse of the parse: 27 gives 'B' then col = 0, which gives 'A', so "AB"; a
            // negative column yields an empty string.
            while (col >= 0) {
                sb.insert(0, (char) ('A' + col % 26));
                col = (col / 26) - 1;
            }
            return sb.toString();
        }
    }

    /**
     * 图片类型枚举
     */
    public enum ImageType {
        /**
         * Picture taken from a sheet's drawing layer and placed by its anchor.
         */
        FLOATING,   // 浮动图片
        /**
         * WPS cell image placed at the cell whose DISPIMG formula names it.
         */
        EMBEDDED    // 内嵌图片
    }

    /**
     * 图片数据类
     */
    @Data
    public static class CellImageData {
        private byte[] imageData;   // 图片数据
        private String imageType;   // 图片MIME类型
        /**
         * 0-based row, matching the key the picture is filed under.
         */
        private int rowIndex;       // 所在行
        private int colIndex;       // 所在列
        private ImageType type;     // 图片类型
        private String imageName;   // 图片名称
        /**
         * A1 address built from rowIndex and colIndex, e.g. "B2".
         */
        private String cellReference; // 单元格引用（如"B2"）
    }
}
