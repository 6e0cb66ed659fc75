package top.caldevio.common.excel.core;

/**
 * 导出Excel的下拉框选项，由{@link ExcelContextHolder}按请求保存
 */
public class DropDownOptions {
}
