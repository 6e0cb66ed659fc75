package top.caldevio.common.oss.entity;

import lombok.Data;

/**
 * 上传结果
 */
@Data
public class UploadResult {

    /**
     * 文件访问地址
     */
    private String url;

    /**
     * 文件名（对象键）
     */
    private String filename;

    /**
     * 原始文件名
     */
    private String originalName;

    /**
     * 文件后缀（含点）
     */
    private String fileSuffix;
}
