package top.caldevio.common.excel.core;

import java.util.Set;

/**
 * 导出Excel下拉框参数提供者
 */
public interface ExcelOptionsProvider {

    /**
     * 获取下拉框数据
     *
     * @return 下拉框数据
     */
    Set<String> getOptions();

}
