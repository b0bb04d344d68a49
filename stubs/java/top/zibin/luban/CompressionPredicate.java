// Stand-in for Luban 1.x (top.zibin.luban.CompressionPredicate), written from its callers (CompressUtil).
package top.zibin.luban;

/**
 * 是否压缩该路径的图片：true 压缩，false 原样返回
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
