/*
 * JNA struct carrying room, client, authentication, server, file-path, public-key and extra
 * parameter settings for native code. Text fields are fixed byte buffers whose sizes are a limit
 * plus one byte, and getFieldOrder fixes the native layout order. The ByReference and ByValue
 * subclasses choose how an instance is passed to a native call, and toJson renders most fields as
 * text.
 */
package com.oblatix.videotalk.jna;

import com.oblatix.videotalk.utils.StringUtils;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BavClientStructureConfluenceParam extends Structure {
    public byte[] m_szAppId = new byte[256 + 1];
    public byte[] m_szUserRoomId = new byte[256 + 1];
    //房间Id
    public int m_iRoomId;
    //客户端唯一标识
    public int m_uClientId;
    //认证的自定义ID
    public byte[] m_szCustomId = new byte[256 + 1];
    //认证的密码
    public byte[] m_szPassword = new byte[512 + 1];
    //认证类型
    public byte m_iAuthType;
    //客户端类型
    public byte m_iCltType;
    //服务器端口号
    public short m_iStsPort;
    //服务器地址
    public byte[] m_szStsAddr = new byte[64 + 1];
    //服务器端口号
    public short m_iVcPort;
    //服务器地址
    public byte[] m_szVcAddr = new byte[64 + 1];
    //音频文件保存路径
    public byte[] m_szAudioFilePath = new byte[512 + 1];
    //视频文件保存路径
    public byte[] m_szVideoFilePath = new byte[512 + 1];
    public int m_audioType;
    //公钥
    public byte[] m_szPublicKey = new byte[128 + 1];
    //公钥-版本
    public int m_iPublicKeyVersion;
    //扩展字段
    public byte[] m_szExtensionParas = new byte[512 + 1];
    //Lib库用户自适应参数
    public byte[] m_szAdaptParas = new byte[512 + 1];
    public byte m_iSupportHEVC;


    @Override
    protected List<String> getFieldOrder() {
        // Lists all twenty fields in native order; JNA derives every offset from it.
        return Arrays.asList("m_szAppId", "m_szUserRoomId", "m_iRoomId", "m_uClientId", "m_szCustomId", "m_szPassword", "m_iAuthType", "m_iCltType", "m_iStsPort", "m_szStsAddr", "m_iVcPort", "m_szVcAddr", "m_szAudioFilePath", "m_szVideoFilePath", "m_audioType", "m_szPublicKey", "m_iPublicKeyVersion", "m_szExtensionParas", "m_szAdaptParas", "m_iSupportHEVC");
    }


    /**
     * Byte buffers go through StringUtils.bytes2String; m_szCustomId is printed under the key
     * m_szSelfId and m_szPassword under m_szAuthToken, m_szPublicKey and m_szAdaptParas are left
     * out, and m_iVcPort is quoted while m_iStsPort is a bare number.
     */
    public String toJson() {
        String json = "{\n" +
                "\"m_szAppId\": " + "\"" + StringUtils.bytes2String(m_szAppId) + "\",\n" +
                "\"m_szUserRoomId\": " + "\"" + StringUtils.bytes2String(m_szUserRoomId) + "\",\n" +
                "\"m_iRoomId\": " + m_iRoomId + ",\n" +
                "\"m_uClientId\": " + m_uClientId + ",\n" +
                "\"m_szSelfId\": " + "\"" + StringUtils.bytes2String(m_szCustomId) + "\",\n" +
                "\"m_szAuthToken\": " + "\"" + StringUtils.bytes2String(m_szPassword) + "\",\n" +
                "\"m_iAuthType\": " + m_iAuthType + ",\n" +
                "\"m_iCltType\": " + m_iCltType + ",\n" +
                "\"m_iStsPort\": " + m_iStsPort + ",\n" +
                "\"m_szStsAddr\": " + "\"" + StringUtils.bytes2String(m_szStsAddr) + "\",\n" +
                "\"m_iVcPort\": " + "\"" + m_iVcPort + "\",\n" +
                "\"m_szVcAddr\": " + "\"" + StringUtils.bytes2String(m_szVcAddr) + "\",\n" +
                "\"m_szAudioFilePath\": " + "\"" + StringUtils.bytes2String(m_szAudioFilePath) + "\",\n" +
                "\"m_szVideoFilePath\": " + "\"" + StringUtils.bytes2String(m_szVideoFilePath) + "\",\n" +
                "\"m_audioType\": " + "\"" + m_audioType + "\",\n" +
                "\"m_iPublicKeyVersion\": " + "\"" + m_iPublicKeyVersion + "\",\n" +
                "\"m_szExtensionParas\": " + "\"" + StringUtils.bytes2String(m_szExtensionParas) + "\",\n" +
                "\"m_iSupportHEVC\": " + "\"" + m_iSupportHEVC + "\"\n" +
                "}";
        return json;
    }

    /**
     * Marker subclass: JNA passes it to native code as a pointer to the struct.
     */
    public static class ByReference extends BavClientStructureConfluenceParam implements Structure.ByReference {
    }

    /**
     * Marker subclass: JNA copies the whole struct into the native call by value.
     */
    public static class ByValue extends BavClientStructureConfluenceParam implements Structure.ByValue {
    }
}
