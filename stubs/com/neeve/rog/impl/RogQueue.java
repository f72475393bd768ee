// Stand-in for the platform's queue of graph objects: a java.util.Queue, newest last. Its store
// form carries each element's type id, id, encoding and serialized form, so that the factory named
// by the collection's AdmFactoryInfo rebuilds the same elements in order.
package com.neeve.rog.impl;

import com.eaio.uuid.UUID;
import com.neeve.adm.runtime.annotations.AdmFactoryInfo;
import com.neeve.lang.XIterator;
import com.neeve.ods.IStoreObject;
import com.neeve.ods.IStoreObjectFactory;
import com.neeve.pkt.PktPacket;
import com.neeve.rog.IRogNode;
import com.neeve.rog.IRogQueue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.AbstractQueue;
import java.util.ArrayDeque;
import java.util.Iterator;

public abstract class RogQueue<T extends IRogNode> extends AbstractQueue<T> implements IRogQueue<T> {
    private final ArrayDeque<T> elements = new ArrayDeque<T>();
    private final ReverseIterator reverseIterator = new ReverseIterator();
    private final short ofid;
    private final short vfid;
    private final short typeId;
    private final UUID oId;

    /** The last argument is not used by this stand-in. */
    protected RogQueue(final short ofid, final short vfid, final short typeId, final UUID oId, final boolean unused) {
        this.ofid = ofid;
        this.vfid = vfid;
        this.typeId = typeId;
        this.oId = oId;
    }

    private final class ReverseIterator implements XIterator<T> {
        private Iterator<T> cursor;

        @Override
        public T next() {
            return cursor.next();
        }

        @Override
        public XIterator<T> toFirst() {
            cursor = elements.descendingIterator();
            return this;
        }
    }

    @Override
    public final XIterator<T> reusableReverseIterator() {
        return reverseIterator.toFirst();
    }

    @Override
    public final UUID getOId() {
        return oId;
    }

    @Override
    public boolean offer(final T element) {
        return elements.offer(element);
    }

    @Override
    public T poll() {
        return elements.poll();
    }

    @Override
    public T peek() {
        return elements.peek();
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public Iterator<T> iterator() {
        return elements.iterator();
    }

    protected final PktPacket serializeForStoreCommit() {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(elements.size());
            for (final T element : elements) {
                final PktPacket packet = element.serialize();
                out.writeShort(element.getClass().getAnnotation(AdmFactoryInfo.class).typeId());
                out.writeLong(element.getOId().getTime());
                out.writeLong(element.getOId().getClockSeqAndNode());
                out.writeByte(element.getContentEncodingType().ordinal());
                out.writeInt(packet.getBody().getBuffer().getLength());
                out.write(packet.getBody().getBuffer().getBytes());
                packet.dispose();
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return new PktPacket(bytes.toByteArray());
    }

    @SuppressWarnings("unchecked")
    protected final void deserializeFromStoreReplicationOrInit(final PktPacket packet) {
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.getBody().getBuffer().getBytes()))) {
            final IStoreObjectFactory factory = getClass().getAnnotation(AdmFactoryInfo.class).factoryClass().getDeclaredConstructor().newInstance();
            for (int remaining = in.readInt(); remaining > 0; remaining--) {
                final short type = in.readShort();
                final UUID elementId = new UUID(in.readLong(), in.readLong());
                final IStoreObject.EncodingType encoding = IStoreObject.EncodingType.values()[in.readByte()];
                final byte[] body = new byte[in.readInt()];
                in.readFully(body);
                elements.offer((T) factory.create(type, elementId, encoding, new PktPacket(body)));
            }
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    protected final String metadataToJsonString() {
        return "{\"ofid\":" + ofid + ", \"vfid\":" + vfid + ", \"typeId\":" + typeId + ", \"oid\":\"" + oId + "\", \"size\":" + size() + "}";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[oid=" + oId + ", ofid=" + ofid + ", typeId=" + typeId + ", size=" + size() + "]";
    }
}
