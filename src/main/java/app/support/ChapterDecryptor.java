/*
 * Turns a chapter's stored content into readable text by decrypting it with one lazily built
 * AES-CBC cipher. The cipher is kept in a static field and shared by all calls. resetCipher clears
 * that field, so the next decryptContent call rebuilds the cipher from the current Constants key
 * and IV.
 */
package app.support;

import cn.hutool.crypto.Mode;
import cn.hutool.crypto.Padding;
import cn.hutool.crypto.symmetric.AES;

import app.util.Encodings;

import com.cymelix.kika.bean.chapterDetail.HChapterDetail;

import common.Constants;

/**
 * 章节内容解密器，负责将加密的章节内容解密为可读文本
 */
public class ChapterDecryptor {
    // 解密器实例，用于解密章节内容
    private static AES cipher = null;

    /**
     * 对加密的章节内容进行解密
     *
     * @param chapter 包含加密内容的章节详情对象
     * @return 解密后的明文内容，如果不是加密内容则返回原文
     */
    public static String decryptContent(HChapterDetail chapter) {
        // 初始化AES解密器（第一次使用时）
        if (cipher == null) {
            // 使用CBC模式和PKCS5填充方式创建AES解密器，密钥和IV分别为加密时使用的密钥和IV
            cipher = new AES(Mode.CBC, Padding.PKCS5Padding, Constants.KEY.getBytes(), Constants.IV.getBytes());
        }

        // Content comes back unchanged unless both checks pass, so an encrypted chapter with any
        // other encryptType is returned still encrypted.
        String content = chapter.getContent();

        // 判断内容是否需要解密（encryptType为0表示AES加密）
        if (chapter.isEncrypted() && chapter.getEncryptType() == 0) {
            // 使用AES解密内容
            content = cipher.decryptStr(content, Encodings.CHARSET);
        }

        return content;
    }

    /**
     * 重置解密器实例，下次调用decryptContent时会重新创建
     */
    public static void resetCipher() {
        cipher = null;
    }
}
