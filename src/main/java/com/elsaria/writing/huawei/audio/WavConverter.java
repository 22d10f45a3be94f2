/*
 * Wraps a raw PCM file in a 44-byte RIFF/WAVE header so it becomes a playable WAV file. The
 * constructor keeps the sample rate and channel config and asks AudioRecord for the minimum buffer
 * size, which only sets the chunk size used for copying. convertToWav takes the input's length,
 * derives the RIFF size and byte rate, writes the header through writeWavHeader, then copies the
 * PCM bytes unchanged after it. The header always declares 16-bit PCM, with 1 channel for
 * CHANNEL_IN_MONO and 2 for any other config.
 */
package com.elsaria.writing.huawei.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WavConverter {

    private int sampleRate; // 采样率
    /**
     * Only compared against CHANNEL_IN_MONO, so every other value, stereo or not, is written as 2
     * channels.
     */
    private int channelConfig; // 音频通道配置
    private int bufferSize; // 缓冲区大小

    public WavConverter(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.bufferSize = AudioRecord.getMinBufferSize(
                sampleRate, channelConfig, audioFormat);
    }

    // 写入WAV文件头
    private void writeWavHeader(FileOutputStream out, long dataLength,
                                long totalDataLen, long longSampleRate, int channels, long byteRate)
            throws IOException {

        // Multi-byte fields are little-endian as WAV requires: each value is shifted by 0, 8, 16
        // and 24 bits and masked with 0xff, low byte first; block align is channels * 2, giving 2
        // for mono and 4 for stereo.
        byte[] header = new byte[44];

        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';

        // RIFF块大小
        header[4] = (byte) (totalDataLen & 0xff);
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);

        // 文件类型
        header[8] = 'W'; // WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';

        // The fmt sub-chunk body is 16 bytes for plain PCM, which is why the data chunk starts at
        // offset 36.
        header[12] = 'f'; // fmt chunk
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';

        // 子块大小
        header[16] = 16; // 16 for PCM
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;

        // 音频格式
        header[20] = 1; // PCM = 1
        header[21] = 0;

        // 通道数
        header[22] = (byte) channels;
        header[23] = 0;

        // 采样率
        header[24] = (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);

        // 字节率 = 采样率 * 通道数 * 量化位数 / 8
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);

        // 块对齐 = 通道数 * 量化位数 / 8
        header[32] = (byte) (channels * 16 / 8);
        header[33] = 0;

        // 量化位数
        header[34] = 16; // 16 for PCM
        header[35] = 0;

        header[36] = 'd'; // data chunk
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';

        // 音频数据大小
        header[40] = (byte) (dataLength & 0xff);
        header[41] = (byte) ((dataLength >> 8) & 0xff);
        header[42] = (byte) ((dataLength >> 16) & 0xff);
        header[43] = (byte) ((dataLength >> 24) & 0xff);

        out.write(header, 0, 44);
    }

    // 将PCM文件转换为WAV文件
    public void convertToWav(String inputFilePath, String outputFilePath) {
        byte[] buffer = new byte[bufferSize];
        FileInputStream fis = null;
        FileOutputStream fos = null;
        long pcmLen = 0;
        long totalAudioLen = 0;
        // For 16000 Hz mono this is 16 * 16000 * 1 / 8 = 32000 bytes per second; for 44100 Hz
        // stereo it is 176400.
        long byteRate = 16 * sampleRate * (channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2) / 8;

        try {
            fis = new FileInputStream(inputFilePath);
            // The header sizes come from the input's length before any data is copied; for example
            // a 32000-byte PCM file gives data size 32000 and RIFF size 32036.
            fos = new FileOutputStream(outputFilePath);

            // 获取PCM文件长度
            pcmLen = fis.getChannel().size();
            
            // RIFF块大小 = 数据长度 + 36
            totalAudioLen = pcmLen + 36;

            // 写入WAV文件头
            writeWavHeader(fos, pcmLen, totalAudioLen, sampleRate, 
                    channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2, byteRate);

            // 读取PCM数据并写入到WAV文件
            int readLen;
            // read returns -1 at end of file, and only readLen bytes of each read are written,
            // since the last chunk is usually shorter than the buffer.
            while ((readLen = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, readLen);
            }

            // The streams are closed here and again in finally; closing an already closed stream
            // has no effect, so the second pass only matters after an exception.
            fis.close();
            fos.close();
        } catch (IOException e) {
            // The exception is printed and not rethrown, so the method returns normally either way
            // and any output already written stays on disk.
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (IOException ignored) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
        }
    }
}
