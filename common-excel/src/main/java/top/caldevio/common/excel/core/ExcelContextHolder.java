/*
 * Keeps Excel-related values as request-scoped attributes of the current thread's request. Code
 * that runs later in the same request can read what earlier code stored: a list of drop-down
 * options and a flag saying an error occurred. Every accessor needs a request bound to the thread
 * and throws otherwise.
 */
package top.caldevio.common.excel.core;

import java.util.List;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * Excel 上下文持有者，保存本次请求的每个 Excel 相关数据
 */
public final class ExcelContextHolder {

    private static final String EXCEL_DOWN_OPTIONS_KEY = "__EXPORT_EXCEL_DOWN_OPTIONS_CONTEXT__";
    private static final String EXCEL_ERROR_EXIST_KEY = "__EXPORT_EXCEL_ERROR_EXIST_CONTEXT__";

    private static RequestAttributes getRequestAttributes() {
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        // Calls from a thread with no bound request, such as a background task, fail here with
        // IllegalStateException instead of returning null.
        if (requestAttributes == null) {
            throw new IllegalStateException("No request attributes found in current thread.");
        }
        return requestAttributes;
    }

    public static void setDownOptions(List<DropDownOptions> options) {
        // A null list is ignored, so it cannot clear options stored earlier in the request.
        if (options != null) {
            getRequestAttributes().setAttribute(EXCEL_DOWN_OPTIONS_KEY, options, RequestAttributes.SCOPE_REQUEST);
        }
    }

    public static List<DropDownOptions> getDownOptions() {
        // Returns null when no options were stored; the cast to List is unchecked.
        return (List<DropDownOptions>) getRequestAttributes().getAttribute(EXCEL_DOWN_OPTIONS_KEY, RequestAttributes.SCOPE_REQUEST);
    }

    public static void setErrorExist() {
        getRequestAttributes().setAttribute(EXCEL_ERROR_EXIST_KEY, true, RequestAttributes.SCOPE_REQUEST);
    }

    public static boolean isErrorExist() {
        Object attribute = getRequestAttributes().getAttribute(EXCEL_ERROR_EXIST_KEY, RequestAttributes.SCOPE_REQUEST);
        // Only the key's presence is tested. No method here removes it, so once set the flag stays
        // true for the rest of the request.
        return attribute != null;
    }
}
