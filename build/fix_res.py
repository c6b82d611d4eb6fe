#!/usr/bin/env python3
"""Rewrites the copied AAR resources that Debian's aapt (aapt1) rejects:
1. <id name="x"/> in values files becomes <item type="id" name="x"/>;
2. "@id/x" in library layouts becomes "@+id/x" (aapt1 wants an id declared before its use);
3. in a <declare-styleable>, an <attr> named twice keeps its first, and an android: attr loses its format."""
import os, re, sys

for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        s = open(p, encoding='utf-8').read()
        o = s
        if os.path.basename(root).startswith('values'):
            s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)

            def styleable(m):
                seen = set()

                def attr(a):
                    name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
                    if name in seen:
                        return ''
                    seen.add(name)
                    if name.startswith('android:'):
                        return a.group(0).replace(a.group(1), re.sub(r'\s+format="[^"]*"', '', a.group(1)), 1)
                    return a.group(0)
                return re.sub(r'<attr(\s[^>]*?)(?:/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
            s = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, s, flags=re.S)
        else:
            s = s.replace('"@id/', '"@+id/')
        if s != o:
            open(p, 'w', encoding='utf-8').write(s)
