/*
 * Decodes HPACK header-block primitives from a buffered source: prefixed integers, literal or
 * Huffman-coded strings, and index lookups into the static table and a dynamic table. The dynamic
 * table array fills from its end toward index 0. headIndex is the next free slot, so the newest
 * entry sits at headIndex+1 and the oldest at the last slot. addEntry calls evictEntries to drop
 * the oldest entries until the new total fits maxDynamicTableSize, and doubles the array when it
 * is full. readString uses readInteger to get its length.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class HpackReader {
    
    /**
     * Every added entry is also appended here; eviction trims only the array, not this list.
     */
    public final ArrayList dynamicTable = new ArrayList();
    public final BufferedDataSource source;
    /**
     * Slots at or below headIndex are empty; live entries are packed from headIndex+1 to the last
     * slot.
     */
    public HeaderField[] dynamicTableEntries;
    public int headIndex;
    public int dynamicTableCount;
    public int dynamicTableSize;
    /**
     * A limit of 4096 bytes matches the HPACK default table size.
     */
    public int maxDynamicTableSize = 4096;
    
    public HpackReader(DataSource source) {
        this.source = new BufferedDataSource(source);
        this.dynamicTableEntries = new HeaderField[8];
        // Starting at the last slot means the first entry goes to index 7.
        this.headIndex = dynamicTableEntries.length - 1;
    }
    
    public final int evictEntries(int bytesToEvict) {
        int evictedCount = 0;
        if (bytesToEvict > 0) {
            int i = dynamicTableEntries.length - 1;
            // Evicts from the oldest slot inward until enough bytes are freed. For example, oldest
            // sizes 50 then 40 with bytesToEvict 60 removes both, because 60 - 50 leaves 10 still
            // positive.
            while (i >= headIndex && bytesToEvict > 0) {
                HeaderField entry = dynamicTableEntries[i];
                int entrySize = entry.size;
                bytesToEvict -= entrySize;
                dynamicTableSize -= entrySize;
                dynamicTableCount--;
                evictedCount++;
                
                i--;
            }
            // Shifts the surviving entries up by evictedCount so they stay packed against the
            // array end.
            System.arraycopy(
                    dynamicTableEntries,
                    headIndex + 1,
                    dynamicTableEntries,
                    headIndex + 1 + evictedCount,
                    dynamicTableCount
            );
            headIndex += evictedCount;
        }
        return evictedCount;
    }
    
    public final ImmutableBytes getHeader(int index) {
        int maxStaticIndex = StaticHeaderTable.entries.length - 1;
        // The index is zero-based: 0 to length-1 address the static table, and the error message
        // reports index+1.
        if (index >= 0 && index <= maxStaticIndex) {
            return StaticHeaderTable.entries[index].name;
        }
        
        // Indexes past the static table count back from the newest entry. With L static entries
        // and headIndex 5, index L maps to slot 6 and index L+1 maps to slot 7.
        int dynamicTableIndex = headIndex + 1 + (index - StaticHeaderTable.entries.length);
        if (dynamicTableIndex >= 0 && dynamicTableIndex < dynamicTableEntries.length) {
            return dynamicTableEntries[dynamicTableIndex].name;
        }
        
        TinkKeyProcessor.throwIo(Preconditions2.appendNumber(index + 1, "Header index too large "));
        return null;
    }
    
    public final void addEntry(HeaderField entry) {
        dynamicTable.add(entry);
        int delta = entry.size;
        
        // An entry larger than the whole table empties the table and is not stored in the array.
        if (delta > maxDynamicTableSize) {
            Arrays.fill(dynamicTableEntries, 0, dynamicTableEntries.length, null);
            headIndex = dynamicTableEntries.length - 1;
            dynamicTableCount = 0;
            dynamicTableSize = 0;
            return;
        }
        
        // Only the overflow is evicted. For example, a size of 4000 plus a delta of 200 minus a
        // max of 4096 asks for 104 bytes; a zero or negative result evicts nothing.
        int bytesToEvict = dynamicTableSize + delta - maxDynamicTableSize;
        evictEntries(bytesToEvict);
        
        if (dynamicTableCount + 1 > dynamicTableEntries.length) {
            // The old entries move into the upper half of the doubled array. headIndex then points
            // at the top of the free lower half, for example 7 when 8 slots grow to 16.
            HeaderField[] doubled = new HeaderField[dynamicTableEntries.length << 1];
            System.arraycopy(dynamicTableEntries, 0, doubled, dynamicTableEntries.length, dynamicTableEntries.length);
            headIndex = dynamicTableEntries.length - 1;
            dynamicTableEntries = doubled;
        }
        
        dynamicTableEntries[headIndex] = entry;
        headIndex--;
        dynamicTableCount++;
        dynamicTableSize += delta;
    }
    
    public final ImmutableBytes readString() {
        BufferedDataSource source = this.source;
        byte firstByte = source.readByte();
        byte[] sharedBytes = ByteConstants.bytes;
        // The high bit of the first byte flags Huffman coding. The low seven bits start the
        // length, which is decoded with a 7-bit prefix.
        boolean huffman = (firstByte & 128) == 128;
        long length = readInteger(firstByte & 255, 127);
        
        if (!huffman) {
            return source.readByteString(length);
        }
        
        DataBuffer result = new DataBuffer();
        HuffmanNode node = HuffmanTable.root;
        int bufferInt = 0;
        int bufferBits = 0;
        for (long i = 0; i < length; i++) {
            byte b = source.readByte();
            byte[] moreSharedBytes = ByteConstants.bytes;
            
            // 将新字节添加到缓冲区
            bufferInt = (bufferInt << 8) | (b & 0xFF);
            bufferBits += 8;
            
            // 按 8 位查表解码
            while (bufferBits >= 8) {
                // Uses the top eight unread bits as a table index. A leaf consumes only its
                // bitCount bits, leaving the rest for the next symbol; an inner node consumes all
                // eight and descends a level.
                int index = (bufferInt >>> (bufferBits - 8)) & 0xFF;
                node = ((HuffmanNode[]) node.children)[index];
                
                if (node.children == null) {
                    result.writeByte(node.value);
                    bufferBits -= node.bitCount;
                    node = HuffmanTable.root;
                } else {
                    bufferBits -= 8;
                }
            }
        }
        
        // 处理剩余位（填充部分）
        while (bufferBits > 0) {
            // Left-aligns the leftover bits into an index. Decoding stops at an inner node, or at
            // a leaf that needs more bits than remain, which discards the padding.
            int index = (bufferInt << (8 - bufferBits)) & 0xFF;
            node = ((HuffmanNode[]) node.children)[index];
            
            if (node.children != null || node.bitCount > bufferBits) {
                break;
            }
            
            result.writeByte(node.value);
            bufferBits -= node.bitCount;
            node = HuffmanTable.root;
        }
        
        return result.readByteString(result.size);
    }
    
    /**
     * If the prefix bits are below the mask, they are the whole value. Otherwise each continuation
     * byte adds seven more bits, lowest group first. For example, mask 31 with prefix 31 and bytes
     * 0x9A 0x0A gives 31 + 26 + (10 << 7) = 1337.
     */
    public final int readInteger(int firstByte, int prefixMask) {
        int prefix = firstByte & prefixMask;
        if (prefix < prefixMask) {
            return prefix;
        }
        
        int result = prefixMask;
        int shift = 0;
        while (true) {
            byte b = source.readByte();
            byte[] sharedBytes = ByteConstants.bytes;
            
            if ((b & 128) == 0) {
                // 最后一个字节
                result += (b & 0xFF) << shift;
                break;
            }
            
            // 还有后续字节
            result += (b & 127) << shift;
            shift += 7;
        }
        
        return result;
    }
}
