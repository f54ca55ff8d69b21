#!/usr/bin/env python3
"""Rewrites the resources of unpacked AARs (written by AGP for aapt2) into a form Debian's aapt v1 reads.

Usage: aapt1-compat.py AAR_DIR...   Each rule answers an aapt v1 error seen with these AARs:
- <id name="x"/> in values            -> <item type="id" name="x"/>
- format= on android: attrs in styles -> dropped (aapt v1: "has already been defined")
- @id/x used in layouts before @+id/x -> every id of the AAR's R.txt declared in res/values/aapt1-ids.xml
"""
import os
import re
import sys

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ANDROID_ATTR = re.compile(r'<attr\s[^>]*name="android:[^>]*>')
FORMAT = re.compile(r'\s+format="[^"]*"')
DECLARED_ID = re.compile(r'<item\s+[^>]*type="id"[^>]*name="([^"]+)"|<item\s+[^>]*name="([^"]+)"[^>]*type="id"')


def rewrite_values(path):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
    new = ANDROID_ATTR.sub(lambda m: FORMAT.sub("", m.group(0)), new)
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)
    return set(a or b for a, b in DECLARED_ID.findall(new))


def fix(aar_dir):
    res = os.path.join(aar_dir, "res")
    if not os.path.isdir(res):
        return
    declared = set()
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for name in os.listdir(os.path.join(res, folder)):
                if name.endswith(".xml"):
                    declared |= rewrite_values(os.path.join(res, folder, name))
    r_txt = os.path.join(aar_dir, "R.txt")
    if not os.path.isfile(r_txt):
        return
    ids = []
    with open(r_txt, encoding="utf-8") as f:
        for line in f:
            parts = line.split()
            if len(parts) >= 3 and parts[1] == "id" and parts[2] not in declared:
                ids.append(parts[2])
    if ids:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "aapt1-ids.xml"), "w", encoding="utf-8") as f:
            f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
            f.writelines('    <item type="id" name="%s"/>\n' % i for i in sorted(set(ids)))
            f.write("</resources>\n")


if __name__ == "__main__":
    for d in sys.argv[1:]:
        fix(d)
